/*
 * Stand-in for the Getui push SDK's Consts (com.igexin.getuiext.data), written for this project
 * because no registry serves that SDK. Only the member the app uses: the client id (CID) that
 * the app's receiver stores when the client-id broadcast arrives.
 */
package com.igexin.getuiext.data;

public class Consts {

    public static String CID = "";
}
