/*
 * Single-method callback interface whose implementers supply a no-argument webLoadSuccess hook.
 */
package com.quarevo.kmlabel;

public interface WebLoadSuccess {

    public void webLoadSuccess();

}
