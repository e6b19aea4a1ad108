// Stand-in for the AMap search SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.services.geocoder;

/** The answer to an address-to-point search; the project never asks one. */
public class GeocodeResult {
}
