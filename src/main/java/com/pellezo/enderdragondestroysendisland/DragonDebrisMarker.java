/*
 * Contract for tagging an object with a dragon-debris boolean flag that can be set and read back.
 */
package com.pellezo.enderdragondestroysendisland;

public interface DragonDebrisMarker {
    void enderdragondestroysendisland$setDragonDebris(boolean dragonDebris);

    boolean enderdragondestroysendisland$isDragonDebris();
}
