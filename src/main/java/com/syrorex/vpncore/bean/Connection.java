/*
 * Mutable holder for one server endpoint: name, host, port, transport choice and timeout. The
 * shorter constructors chain down to the five-argument one, so every default is set in one place.
 */
package com.syrorex.vpncore.bean;

public class Connection {

    /**
     * Stays null unless a constructor or setName supplies a name.
     */
    private String name = null;
    private String server;
    /**
     * Kept as a String; no numeric parsing or range check happens here.
     */
    private String port;
    /**
     * Defaults to true for both the no-argument and the three-argument constructor.
     */
    private boolean useUdp = true;
    /**
     * Defaults to 15 for the no-argument constructor and the three- and four-argument
     * constructors; no bounds are enforced.
     */
    private int timeout = 15;

    public Connection() {}

    /**
     * Delegates with useUdp true, then timeout 15 through the four-argument constructor.
     */
    public Connection(String name, String server, String port) {
        this(name, server, port, true);
    }

    public Connection(String name, String server, String port, boolean useUdp) {
        this(name, server, port, useUdp, 15);
    }

    public Connection(String name, String server, String port, boolean useUdp, int timeout) {
        this.name = name;
        this.server = server;
        this.port = port;
        this.useUdp = useUdp;
        this.timeout = timeout;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public boolean isUseUdp() {
        return useUdp;
    }

    public void setUseUdp(boolean useUdp) {
        this.useUdp = useUdp;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
