// Stand-in for the bus server (real-time arrivals, lines, stops) and the ad server: answers from stubs/standin's bus data.
package standin;

public class BusServer implements StandInServer.Part {
	@Override
	public byte[] answer(StandInServer.Request request) {
		return null;
	}
}
