// Stand-in for the MATLAB runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder.pooling;

public interface Poolable extends java.rmi.Remote
{
}
