package com.talrarex.aero.launcher.presentation.mapper;

/**
 * Maps domain users to the models that the presentation layer shows.
 */
public class UserModelDataMapper {
}
