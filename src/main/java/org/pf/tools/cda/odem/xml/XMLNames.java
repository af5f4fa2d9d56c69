/*
 * Constant names and values of the ODEM XML format: its character encoding, the DTD's public
 * identifier, file name and URI, the default file extension, element tag names, attribute names
 * and fixed attribute values.
 */
package org.pf.tools.cda.odem.xml;

public interface XMLNames
{
 public static final String ENCODING     = "UTF-8";
 public static final String SCHEMA_NAME         = "-//EXAMPLEORG//DTD ODEM 1.1";
 public static final String SCHEMA_FILENAME     = "odem-1.1.dtd";
 public static final String SCHEMA_URI_BASE     = "http://schemas.example/ODEM/schema/dtd/";
 public static final String SCHEMA_URI          = SCHEMA_URI_BASE+SCHEMA_FILENAME;
 public static final String DEFAULT_FILE_EXTENSION      = ".odem";
 public static final String TAG_ROOT            = "ODEM";
 public static final String TAG_HEADER          = "header";
 public static final String TAG_CREATED_BY      = "created-by";
 public static final String TAG_DESCRIPTION     = "description";
 public static final String TAG_PROVIDER        = "provider";
 public static final String TAG_EXPORTER        = "exporter";
 public static final String TAG_CONTEXT         = "context";
 public static final String TAG_TYPE            = "type";
 public static final String TAG_DEPENDENCIS     = "dependencies";
 public static final String TAG_DEPENDS_ON      = "depends-on";
 public static final String TAG_CONTAINER       = "container";
 public static final String TAG_NAMESPACE       = "namespace";

 public static final String ATT_VISIBILITY      = "visibility";
 public static final String ATT_IS_ABSTRACT     = "isAbstract";
 public static final String ATT_IS_FINAL        = "isFinal";
 public static final String ATT_NAME            = "name";
 public static final String ATT_COUNT           = "count";
 public static final String ATT_CLASSIFICATION  = "classification";
 public static final String ATT_VERSION         = "version";

 /**
  * Boolean values are written as yes and no rather than true and false.
  */
 public static final String VAL_TRUE            = "yes";
 public static final String VAL_FALSE           = "no";

 public static final String VAL_EXTENDS         = "extends";
 public static final String VAL_IMPLEMENTS      = "implements";
 public static final String VAL_USES            = "uses";
}
