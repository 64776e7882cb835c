/*
 * Starts the long pulse on the user picture and then schedules the hand reveal. It acts only when
 * the picture's tag is true, no animation is stored yet and an activity is attached. Storing
 * pictureAnimation keeps later runs from starting it again while the field stays set, and a
 * missing animation resource is only logged.
 */
package it.solvaria.lovelikes.fragments;

import android.content.res.Resources;
import android.view.animation.AnimationUtils;

import it.solvaria.lovelikes.R;

@SuppressWarnings({"synthetic-access", "javadoc"})
final class SelectionPulseRunnable implements Runnable
{
    final SelectionFragment fragment;

    SelectionPulseRunnable(SelectionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        try
        {
            if ((Boolean) fragment.userImage.getTag() && fragment.pictureAnimation == null && fragment.getActivity() != null)
            {
                fragment.pictureAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.pulse_long);
                fragment.userImage.startAnimation(fragment.pictureAnimation);
                fragment.scheduleHandReveal();
            }
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
    }
}
