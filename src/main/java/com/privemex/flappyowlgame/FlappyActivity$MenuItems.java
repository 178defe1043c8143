package com.privemex.flappyowlgame;

public enum FlappyActivity$MenuItems {
    MENU_MESSAGE,
    MENU_RELEASENOTE,
    MENU_ALL_SOUND,
    MENU_MUSIC
}
