package com.welnomex.pmi.example;

import com.welnomex.command.SMFStandIn;
import com.welnomex.model.JMXEngineStatRecord;
import com.welnomex.pmi.PmiAgentFactory;
import com.welnomex.pmi.SRCollection;

import java.io.FileReader;
import java.io.StringReader;
import java.util.Date;

/**
 * The library's caller: Example SMF_PROPERTIES [PROBE_ID]. It turns an SMF record into a tree,
 * writes it as XML, reads the XML back and looks entries up in the copy. With a probe id, it also
 * asks that probe's data collector for its JMX engine stats and its applications.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		FileReader in = new FileReader(args[0]);
		SRCollection record = new SRCollection(SMFStandIn.load(in));
		in.close();

		String xml = record.toXml();
		System.out.println(xml);

		SRCollection copy = new SRCollection(new StringReader(xml));
		System.out.println("servletvolume: " + copy.findData("servletvolume").getValue());
		System.out.println("serversection.totalcputime: "
				+ copy.findCollection("serversection").findData("serversection.totalcputime").getValue());
		System.out.println("beans: " + copy.findCollection("beansection").getCollectionList().size());

		if (args.length > 1) {
			PmiAgentFactory factory = PmiAgentFactory.getInstance();
			factory.setCreationTime(new Date());

			JMXEngineStatRecord[] stats = factory.getJmxEngineStats(args[1], false);
			for (int i = 0; i < stats.length; i++) {
				if (stats[i] == null)
					System.out.println("slot " + i + ": empty");
				else
					System.out.println("slot " + i + ": " + stats[i].getCategory() + " " + stats[i].getAttributes());
			}
			System.out.println("applications: " + factory.getApplications(args[1]));
		}
	}
}
