// Stand-in for the game's Lua bridge: the init data the game hands to sdkInit.
package com.douzi.common;

public class InitInfo {
}
