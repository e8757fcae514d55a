/*
 * Lazily created singleton holding the MINA session that every caller shares; it frames outgoing
 * text and can close or drop the session.
 */
package com.jalvazo.big.rentingmachine.service;

import android.util.Log;

import org.apache.mina.core.session.IoSession;

public class SessionManager {

    private static SessionManager instance;
    //mina的连接session
    private static IoSession session;


    public static SessionManager getInstance(){
        if(instance == null){
            synchronized (SessionManager.class){
                if(instance == null){
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }


    private SessionManager(){

    }

    public void setSession(IoSession session){
        this.session = session;
    }


    public void writeToServer(String msg){
        //在发送信息前增加信息长度和格式
        if(session !=null){
            // Frames as {#len#msg} with the length padded to three digits, so "ping" becomes
            // {#004#ping}; the length counts chars, not bytes.
            String format = "{#"+ String.format("%03d",msg.length())+"#"+msg+"}";
            session.write(format);
        }else{
            Log.e("tag", "session 是null");
        }
    }

    public void closeSession(){
        if(session != null) {
            session.closeOnFlush();
        }
    }

    /**
     * Only drops the reference; call closeSession first to close the connection.
     */
    public void removeSession(){
        session = null;
    }
}
