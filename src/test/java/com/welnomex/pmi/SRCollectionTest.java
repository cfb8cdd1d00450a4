package com.welnomex.pmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welnomex.command.SMFStandIn;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * Builds SMF records from the example's example/smf.properties, with the keys given overriding
 * its own.
 */
class SRCollectionTest {

	private static SRCollection record(String overrides) throws Exception {
		String smf = Files.readString(Path.of("example/smf.properties")) + "\n" + overrides;
		return new SRCollection(SMFStandIn.load(new StringReader(smf)));
	}

	/**
	 * findData gives null for an unknown name, so a missing entry fails here with
	 * NullPointerException.
	 */
	private static String value(SRCollection col, String name) {
		return col.findData(name).getValue();
	}

	@Test
	void smfRecordBecomesTree() throws Exception {
		SRCollection root = record(String.join("\n",
				"UsedMemory=3145727",
				"ServerSection.NumGlobalTransaction=-1",
				"ServerSection.TotalCPUTime=8191999",
				"BeanSections.0.UUID=255,-1",
				"BeanSections.0.BeanMethodSections.0.AverageCpuTime=1999",
				// the second bean's method section lacks NumInvocation, so that bean is dropped
				"BeanSections.1.AMCName=broken", "BeanSections.1.UUID=1", "BeanSections.1.BeanType=1",
				"BeanSections.1.Reentrant=true", "BeanSections.1.NumBeanMethods=1",
				"BeanSections.1.BeanMethodSections.0.MethodNameSignature=m()"));

		// Raw values are scaled down: UsedMemory 3145727 gives 2, while TotalCPUTime 8191999 and
		// AverageCpuTime 1999 each give 1.
		assertEquals("2", value(root, "usedmemory"));
		assertNull(root.findData("nosuch"));

		SRCollection server = root.findCollection("serversection");
		// Int counters are written unsigned, so -1 gives 4294967295.
		assertEquals("4294967295", value(server, "serversection.numglobaltransaction"));
		assertEquals("1", value(server, "serversection.totalcputime"));

		SRCollection beans = root.findCollection("beansection");
		assertEquals(1, beans.getCollectionList().size());
		assertNull(beans.findCollection("broken"));
		SRCollection bean = beans.findCollection("shop/orders/OrderBean");
		// Each UUID int gives eight upper-case hex digits: 255 is 000000FF and -1 is FFFFFFFF.
		assertEquals("000000FFFFFFFFFF", value(bean, "beansection.uuid"));
		SRCollection method = bean.findCollection("beanmethodsection").findCollection("placeOrder(java.lang.String)");
		// The entry is avgcputime though the key is AverageCpuTime, so entry names need not follow
		// getter names.
		assertEquals("1", value(method, "beanmethodsection.avgcputime"));

		assertNotNull(root.findCollection("servletsection").findCollection("shop.cart"));
	}

	@Test
	void zeroBeginTimeThrows() {
		Exception e = assertThrows(Exception.class, () -> record("ServerSection.TimeSampleBegin=0"));
		assertEquals("Server Section begin time sample cannot be zero", e.getMessage());
	}

	@Test
	void xmlRoundTripKeepsTree() throws Exception {
		// The name holds characters that XML must escape, so both encoding and parsing get
		// checked.
		String name = "shop/<\"Order\"> & Co";
		String xml = record("BeanSections.0.AMCName=" + name).toXml();

		SRCollection copy = new SRCollection(new StringReader(xml));

		// Writing the copy gives the same text, so reading keeps the order, names and values.
		assertEquals(xml, copy.toXml());
		assertEquals(name, value(copy.findCollection("beansection").findCollection(name), "beansection.amcname"));
	}
}
