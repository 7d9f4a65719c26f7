package com.zenvorio.petpuzzlematch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
