// Stand-in for the MATLAB runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
