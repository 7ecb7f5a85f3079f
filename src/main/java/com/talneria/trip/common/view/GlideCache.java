/*
 * Implements the GlideModule annotation type as a plain class; both members return null.
 */
package com.talneria.trip.common.view;

import com.bumptech.glide.annotation.GlideModule;

import java.lang.annotation.Annotation;

public class GlideCache implements GlideModule {
    @Override
    public Class<? extends Annotation> annotationType() {
        return null;
    }

    @Override
    public String glideName() {
        return null;
    }
}
