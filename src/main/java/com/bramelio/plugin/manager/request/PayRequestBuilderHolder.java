/*
 * Holds the PayRequestBuilder singleton, created on the first getInstance call.
 */
package com.bramelio.plugin.manager.request;

final class PayRequestBuilderHolder
{

    static PayRequestBuilder instance = new PayRequestBuilder((byte)0);

}
