/* Stand-in for the game engine's native library (libgame.so) and the pay plugin's (libplugin_phone.so): empty. */
