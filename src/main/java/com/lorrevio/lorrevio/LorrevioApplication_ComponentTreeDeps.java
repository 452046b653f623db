/*
 * An empty, final class with no members, fields or behaviour.
 */
package com.lorrevio.lorrevio;

public final class LorrevioApplication_ComponentTreeDeps {}
