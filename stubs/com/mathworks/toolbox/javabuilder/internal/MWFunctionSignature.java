// Stand-in for the MATLAB runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder.internal;

/** A MATLAB function of a component; only its name is read. */
public class MWFunctionSignature
{
    final String fName;

    public MWFunctionSignature(int nargout, boolean isVarArgs, String name, int nargin, boolean isVarArgOut)
    {
        fName = name;
    }
}
