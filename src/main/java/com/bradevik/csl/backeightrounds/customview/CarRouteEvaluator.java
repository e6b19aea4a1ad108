/*
 * Plugs CarRoute values into Android property animation, which calls evaluate with a fraction
 * running from the start route to the end route.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.animation.TypeEvaluator;

import com.bradevik.csl.backeightrounds.bean.CarRoute;

public class CarRouteEvaluator implements TypeEvaluator<CarRoute> {
    @Override
    public CarRoute evaluate(float fraction, CarRoute startValue, CarRoute endValue) {
        return null;
    }
}
