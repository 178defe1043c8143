package com.privemex.flappyowlgame;

public enum InstallInfoProvider$ColumnTypes
    {
        Long, Int, String, Boolean, Float
    }
