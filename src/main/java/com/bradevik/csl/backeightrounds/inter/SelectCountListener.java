/*
 * Callback interface whose single method receives an updated integer count.
 */
package com.bradevik.csl.backeightrounds.inter;

public interface SelectCountListener {
    void onChange(int count);
}
