// Stand-in for the MATLAB runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public interface MWCtfSource
{
    InputStream open(String componentName) throws IOException;
}
