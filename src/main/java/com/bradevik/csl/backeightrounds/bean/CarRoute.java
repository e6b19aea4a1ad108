package com.bradevik.csl.backeightrounds.bean;

/**
 * A value animated by CarRouteEvaluator; it carries nothing yet.
 */
public class CarRoute {
}
