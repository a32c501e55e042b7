/*
 * Mutable holder pairing a name and confidence with a start-end span.
 */
package modelo.grafo;

public class Domain
{
	public int start;
	public int end;
	public String name;
	public double confidence;
	
	public Domain()
	{	
	}
}
