/*
 * Read-only reply with the call server list, a grpc value and the call account password; nothing
 * here splits the comma-separated list.
 */
package com.galtabex.xy.bean;

/**
 * 通话服务器信息
 */
public class CallServerInfoData {

    /** 服务器地址，逗号分隔，用第二个 */
    private String server;
    private String grpc;
    /** 通话账号的密码 */
    private String password;

    public String getServer() {
        return server;
    }

    public String getGrpc() {
        return grpc;
    }

    public String getPassword() {
        return password;
    }
}
