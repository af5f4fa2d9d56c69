/*
 * Holds a class file's major and minor version numbers and interprets them. It renders the pair as
 * "major.minor", maps the major number to the lowest Java release that can run such a file, and
 * compares two versions by major number first, then minor.
 */
package org.pf.tools.cda.model;

import org.pf.text.Version;

public class ClassFileVersion
{
	private static final Version JAVA_UNKNOWN = new Version("?.?");
	private static final Version JAVA_1_0_2 = new Version("1.0.2");
	private static final Version JAVA_1_1 = new Version("1.1");
	private static final Version JAVA_1_2 = new Version("1.2");
	private static final Version JAVA_1_3 = new Version("1.3");
	private static final Version JAVA_1_4 = new Version("1.4");
	private static final Version JAVA_1_5 = new Version("1.5");
	private static final Version JAVA_6_0 = new Version("6.0");

	private int majorVersion;
	private int minorVersion;

	public ClassFileVersion(int major, int minor)
	{
		majorVersion = major;
		minorVersion = minor;
	}

	public String toString()
	{
		return "ClassFileVersion("+asString()+")";
	}

	public String asString()
	{
		StringBuffer buffer = new StringBuffer(10);

		buffer.append(majorVersion);
		buffer.append('.');
		buffer.append(minorVersion);
		return buffer.toString();
	}

	/**
	 * Maps major numbers 45 to 50 to a release; any other value yields the shared "?.?" version.
	 * For example, 45.3 gives 1.0.2, 45.4 gives 1.1 and 49.0 gives 1.5.
	 */
	public Version getMinimumJVMVersion()
	{
		switch(majorVersion)
		{
		case 45:
			if(minorVersion>3)
			{
				return JAVA_1_1;
			}
			else
			{
				return JAVA_1_0_2;
			}
		case 46:
			return JAVA_1_2;
		case 47:
			return JAVA_1_3;
		case 48:
			return JAVA_1_4;
		case 49:
			return JAVA_1_5;
		case 50:
			return JAVA_6_0;
		}
		return JAVA_UNKNOWN;
	}

	/**
	 * A null argument counts as lower, so any version is greater than null. Equal versions return
	 * false. For example, 49.0 compared with 48.5 gives true because only the major numbers are
	 * compared.
	 */
	public boolean isGreaterThan(ClassFileVersion version)
	{
		if(version==null)
		{
			return true;
		}
		else
		{
			if(majorVersion>version.majorVersion)
			{
				return true;
			}
			else if(majorVersion<version.majorVersion)
			{
				return false;
			}
			else
			{
				if(minorVersion>version.minorVersion)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		}
	}

	public boolean equals(Object obj)
	{
		if(obj instanceof ClassFileVersion)
		{
			ClassFileVersion version = (ClassFileVersion)obj;

			if((majorVersion==version.majorVersion) && (minorVersion==version.minorVersion))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		// Agrees with equals, which compares both numbers. For example, version 50.0 hashes to
		// 50000 and 49.3 to 49003.
		return majorVersion*1000+minorVersion;
	}
}
