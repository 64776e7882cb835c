/*
 * Orders FacebookFriend objects by ascending count; getTopFriends sorts with it and reads from the
 * end. Arguments of any other type throw ClassCastException.
 */
package it.solvaria.lovelikes.util;

import it.solvaria.lovelikes.data.FacebookFriend;

import java.util.Comparator;

final class FriendCountComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        FacebookFriend friend1 = (FacebookFriend) object1;
        FacebookFriend friend2 = (FacebookFriend) object2;
        return Integer.valueOf(friend1.getCount()).compareTo(Integer.valueOf(friend2.getCount()));
    }
}
