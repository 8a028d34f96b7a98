package com.pellezo.enderdragondestroysendisland.client;

// This is a simple, static class to hold the client-side state for the dragon collision.
// It will be the "source of truth" for the on-screen text and the state sent to the server.
public class ClientCollisionCache {
    public static boolean isDragonCollisionEnabled = false;
}
