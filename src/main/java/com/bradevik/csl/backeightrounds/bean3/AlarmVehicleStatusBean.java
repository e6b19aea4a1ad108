/*
 * Declares an empty class with no fields, methods or state of its own.
 */
package com.bradevik.csl.backeightrounds.bean3;

public class AlarmVehicleStatusBean {
}
