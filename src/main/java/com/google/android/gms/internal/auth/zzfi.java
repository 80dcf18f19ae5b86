/*
 * Picks the schema the protobuf runtime uses for a given message class. The constructor joins two
 * message-info factories into one zzfh: the one from zzen and a descriptor-based one fetched
 * reflectively, replaced by the static zzfg instance when that lookup fails. zza(cls) asks the
 * joined factory for the class's message info, then branches on that info's zzb(), on whether cls
 * extends zzeq and, for the zzft.zzj cases, on whether zzc() equals 1. Each branch passes matching
 * helpers from zzgd, zzfw, zzfe and zzfm, plus one of zzej's schemas or null.
 */
package com.google.android.gms.internal.auth;

import com.google.protobuf.DescriptorMessageInfoFactory;

import java.lang.reflect.InvocationTargetException;

final class zzfi implements zzgc {
    private static final zzfo zza = new zzfg();
    private final zzfo zzb;

    public zzfi() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        zzfo[] factories = new zzfo[2];
        factories[0] = zzen.zza();
        // The descriptor-based factory is optional; fall back when it cannot be loaded
        zzfo descriptorFactory;
        try {
            DescriptorMessageInfoFactory descriptorMessageInfoFactory = DescriptorMessageInfoFactory.instance;
            descriptorFactory = (zzfo) DescriptorMessageInfoFactory.class.getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            descriptorFactory = zza;
        }
        factories[1] = descriptorFactory;
        zzfh compositeFactory = new zzfh(factories);
        zzev.zzf(compositeFactory, "messageInfoFactory");
        this.zzb = compositeFactory;
    }

    /**
     * True only when zzc() returns exactly 1; it decides whether zzft.zzj gets one of zzej's
     * schemas or null.
     */
    private static boolean zzb(zzfn messageInfo) {
        return messageInfo.zzc() == 1;
    }

    @Override
    public final <T> zzgb<T> zza(Class<T> cls) {
        zzgd.zzg(cls);
        zzfn messageInfo = this.zzb.zzb(cls);
        // When zzb() holds, the schema is built by zzfu.zzb from messageInfo.zza() instead of by
        // zzft.zzj.
        if (messageInfo.zzb()) {
            if (zzeq.class.isAssignableFrom(cls)) {
                return zzfu.zzb(zzgd.zzc(), zzej.zzb(), messageInfo.zza());
            }
            // zzej.zza() throws IllegalStateException here if the reflective schema failed to
            // load.
            return zzfu.zzb(zzgd.zza(), zzej.zza(), messageInfo.zza());
        } else if (zzeq.class.isAssignableFrom(cls)) {
            return zzb(messageInfo) ? zzft.zzj(cls, messageInfo, zzfw.zzb(), zzfe.zzd(), zzgd.zzc(), zzej.zzb(), zzfm.zzb()) : zzft.zzj(cls, messageInfo, zzfw.zzb(), zzfe.zzd(), zzgd.zzc(), null, zzfm.zzb());
        } else {
            // In the null-schema case this branch passes zzgd.zzb() rather than zzgd.zza().
            return zzb(messageInfo) ? zzft.zzj(cls, messageInfo, zzfw.zza(), zzfe.zzc(), zzgd.zza(), zzej.zza(), zzfm.zza()) : zzft.zzj(cls, messageInfo, zzfw.zza(), zzfe.zzc(), zzgd.zzb(), null, zzfm.zza());
        }
    }
}
