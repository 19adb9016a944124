package com.android.billingclient;

public final class R {

  private R() {}

  /** Raw resources. */
  public static final class raw {

    public static final int com_android_billingclient_heterodyne_info = 0x7f0c002d;

    public static final int com_android_billingclient_registration_info = 0x7f0c002e;

    private raw() {}
  }

  /** XML resources. */
  public static final class xml {

    public static final int com_android_billingclient_phenotype = 0x7f100000;

    private xml() {}
  }
}
