package com.privemex.flappyowlgame;

public enum FlappyActivity$Dialogs {
    EXPIRED_DIALOG,
    CREDITS_NOTE_DIALOG,
    RATE_THE_GAME_DIALOG,
    LICENSE_INVALID_DIALOG,
    DIALOG_NEW_COLOR_FOR_YOU
}
