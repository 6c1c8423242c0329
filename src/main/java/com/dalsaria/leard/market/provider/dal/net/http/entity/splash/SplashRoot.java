/*
 * Response extending BaseHttpResponse that carries splash image data: a SplashData holding the
 * startimg and aboutimg strings.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.splash;

import android.support.annotation.Keep;

import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;

@Keep
public class SplashRoot extends BaseHttpResponse implements Serializable {

    private SplashData data;


    public SplashData getData() {
        return data;
    }

    @Keep
    public class SplashData implements Serializable {
        private String startimg;
        private String aboutimg;

        public String getStartimg() {
            return startimg;
        }

        public String getAboutimg() {
            return aboutimg;
        }
    }

}
