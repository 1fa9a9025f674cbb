// Stand-in for the game client's API.
package net.runelite.client.config;

public @interface Range {
    int min() default 0;
    int max() default Integer.MAX_VALUE;
}
