/*
 * Holds two schema objects for the protobuf runtime: one built directly from zzei, and one created
 * reflectively from ExtensionSchemaFull at class load. zza() returns the reflective one and throws
 * IllegalStateException when loading left it null; zzb() always returns the directly built one.
 */
package com.google.android.gms.internal.auth;

import com.google.protobuf.ExtensionSchemaFull;

final class zzej {
    private static final zzeh<?> zzb;
    private static final zzeh<?> zza = new zzei();

    // The full protobuf schema is loaded reflectively and stays null when that runtime is absent
    static {
        zzeh<?> schema;
        try {
            int i = ExtensionSchemaFull.$r8$clinit;
            schema = (zzeh) ExtensionSchemaFull.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            schema = null;
        }
        zzb = schema;
    }

    /**
     * Callers get an exception rather than null, so a failed load shows up at first use.
     */
    public static zzeh<?> zza() {
        zzeh<?> schema = zzb;
        if (schema != null) {
            return schema;
        }
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }

    public static zzeh<?> zzb() {
        return zza;
    }
}
