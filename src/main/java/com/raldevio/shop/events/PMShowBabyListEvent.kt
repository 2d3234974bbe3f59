/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package com.raldevio.shop.events

class PMShowBabyListEvent
