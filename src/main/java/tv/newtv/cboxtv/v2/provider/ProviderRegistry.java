package tv.newtv.cboxtv.v2.provider;

import android.support.annotation.Nullable;

import java.util.LinkedHashMap;

/**
 * <p>
 *     <b>using :</b>      {@link NamedProvider#getName()} 的返回值作为 key 进行注册
 * </p>
 *
 * <p>
 *     <b>simple description :<b/>      内部使用 LinkedHashMap 进行注册
 * </p>
 *
 * */
public final class ProviderRegistry {

    /**
     * Lookup key is the class's canonical name, so a provider is found only if its getName()
     * returns that same string. Null when providers is unset or has no entry.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> T getProvider(Class<? extends NamedProvider> what){
        String key = what.getCanonicalName();

        if (providers != null && providers.containsKey(key)){
            return (T) providers.get(key);
        }

        return null;
    }

    public static LinkedHashMap<String, NamedProvider> providers ;
}
