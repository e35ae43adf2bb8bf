/*
 * Declares an empty resource holder class with no members.
 */
package com.bradabex.ad;

public final class R$xml {
}
