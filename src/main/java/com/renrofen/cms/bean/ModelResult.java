package com.renrofen.cms.bean;

/** A cms answer: errorCode "0" is success, with the data (and, for a search, the total found). */
public class ModelResult<T> {
    private String errorCode;
    private String errorMessage;
    private T data;
    private Integer total;

    public boolean isOk() {
        return "0".equals(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public T getData() {
        return data;
    }

    public Integer getTotal() {
        return total;
    }

    public void setData(T data) {
        this.data = data;
    }
}
