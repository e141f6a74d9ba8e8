// Stand-in for the outside net library, which can't be had: what its host implements.
package com.aoe.netlibrary;

public interface AppTypeProvider {
    String getAppType();
}
