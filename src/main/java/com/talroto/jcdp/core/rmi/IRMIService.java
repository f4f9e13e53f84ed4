package com.talroto.jcdp.core.rmi;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface with one call taking a class name, a method name and an argument array.
 */
public interface IRMIService extends Remote,Serializable{
    public Object doService(String className,String methodName,Object[] args) throws RemoteException;
}
