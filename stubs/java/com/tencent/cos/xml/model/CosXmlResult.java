// Stand-in for the object storage SDK's request result (local stand-in, see README). accessUrl is
// the file: URI of the stored object on this machine.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public String accessUrl;
}
