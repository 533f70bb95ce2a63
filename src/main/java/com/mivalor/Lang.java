/*
 * Pairs a language's display name with its id, both fixed at construction.
 */
package com.mivalor;

public class Lang {
    String LanName ,LanId ;

    public Lang(String LanName ,String LanId){
        this.LanName= LanName;
        this.LanId =LanId;
    }
    public String getLanId(){return LanId;}
    public String getLanName(){
        return  LanName;
    }
}
