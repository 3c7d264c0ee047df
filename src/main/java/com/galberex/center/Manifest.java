/*
 * Builds the push-service custom permission name by appending the application ID.
 */
package com.galberex.center;

public final class Manifest {
  public static final class permission {
    /**
     * 推送的自定义权限
     */
    public static final String changzheng = "getui.permission.GetuiService."
        + BuildConfig.APPLICATION_ID;
  }
}
