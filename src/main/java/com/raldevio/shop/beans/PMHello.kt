/*
 * Holds a single nullable stripe_public_key, fixed by the constructor.
 */
package com.raldevio.shop.beans

public class PMHello(val stripe_public_key: String?)
