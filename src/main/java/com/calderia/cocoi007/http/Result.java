/*
 * Generic wrapper for a server reply: a payload in data plus a status code, a message and a jump
 * scheme, with code checks against fixed values.
 */
package com.calderia.cocoi007.http;

import java.io.Serializable;

public class Result<T> implements Serializable {

    /**
     * 返回数据
     */
    public T data;
    /**
     * 返回信息
     */
    public String message = "";
    /**
     * 请求状态
     */
    public int code;
    /**
     * 跳转url
     */
    public String jumpScheme;


    public void setCode(int code){
        this.code = code;
    }

    public T getData(){
        return data;
    }

    public void setJumpScheme(String jumpScheme){
        this.jumpScheme = jumpScheme;
    }

    public int getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }

    public String getJumpScheme(){
        return jumpScheme;
    }

    public boolean isOk(){
        // True only when code equals 200.
        return code == 200 ;
    }
    public boolean isTokenFailure(){
        // True only when code equals 1001.
        return code == 1001;
    }

    public void setData(T data){
        this.data = data;
    }

    public void setMessage(String message){
        this.message = message;
    }

    @Override
    public String toString(){
        // Leaves out jumpScheme; data is printed through its own toString.
        return "Result{" + "code=" + code + ", message='" + message + '\''  + ", data=" + data + '}';
    }
}
