/*
 * RoboSpice service used by FriendsManager; it gives its Spring requests a CookieRestTemplate, so
 * they share one cookie store.
 */
package it.solvaria.lovelikes.core;

import com.octo.android.robospice.GsonSpringAndroidSpiceService;

import org.springframework.web.client.RestTemplate;

public class LLSpiceService extends GsonSpringAndroidSpiceService {


    @Override
    public final RestTemplate createRestTemplate() {

        return new CookieRestTemplate();
    }

}
