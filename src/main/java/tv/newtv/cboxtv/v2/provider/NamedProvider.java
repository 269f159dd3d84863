package tv.newtv.cboxtv.v2.provider;

/**
 * <p>
 *     由 Provider 实现此接口
 * </p>
 *
 * */
public interface NamedProvider {

    /**
     * <p>
     *     返回能唯一区分此 Provider 的 key
     * </p>
     * */
    String getName();
}
