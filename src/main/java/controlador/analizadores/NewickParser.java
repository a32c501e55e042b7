/*
 * Reads a tree in Newick format from the first line of a file and builds a GrafoFecha from it,
 * naming the graph after the file. The line is consumed from the left with the pending text kept
 * in cad; '(' raises the depth and may start a leaf, ',' starts a sibling leaf, and ')' lowers the
 * depth and creates the enclosing node. Nodes wait in the children list until a ')' one level
 * above them gives them a parent. Once the whole line is consumed, the first root of the graph is
 * given date 0 through addFecha.
 */
package controlador.analizadores;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.Vector;

import modelo.grafo.Fecha;
import modelo.grafo.GrafoFecha;
import modelo.grafo.ToLNode;

public class NewickParser {
	private GrafoFecha grafo;
	private ToLNode nodo;
	
	public GrafoFecha parse(String path) {
		try {
			
			this.grafo = new GrafoFecha("");
			// The name is the file name without its extension. For example, "C:\trees\birds.nwk"
			// or "/trees/birds.nwk" gives "birds", and "/trees/birds" gives "birds".
			String nombre = path.substring(Math.max(path.lastIndexOf("\\"), path.lastIndexOf("/"))+1);
			this.grafo.setNombre(nombre.lastIndexOf(".") < 0 ? nombre : nombre.substring(0, nombre.lastIndexOf(".")));
			
			// Only the first line is read, so the whole tree must be written on one line.
			BufferedReader in = new BufferedReader(new FileReader(path));
			String cad = in.readLine();
			in.close();
			// deepness starts at 1 for the root and rises by one for each '(' that is still open.
			int deepness = 1;
			double length = 0;
			LinkedList<ToLNode> children = new LinkedList<ToLNode>();
			int contid = 0;
			String id = "";
			int cont = 0;
			String name = "";
			while (cad.length() > 0) {
				switch (cad.charAt(0)) {
				case '(':
					deepness++;
					// With "((A,B),C)" the first '(' only raises the depth to 2 and is dropped,
					// and the next pass handles "(A,B),C)", so A is created at depth 3.
					if (cad.charAt(1)=='(')
					{
						cad = cad.substring(1);
						break;
					}
					id = contid++ + "";
					name = cad.substring(1, cad.indexOf(","));
					// Check for branch length
					if (name.contains(":"))
					{
						// Extract branch length
						length = new Double(name.substring(name.indexOf(":")+1));
						name = name.substring(0, name.indexOf(":"));
					}
					cad = cad.substring(cad.indexOf(","));
					children.add(new ToLNode(id, name, deepness,length));
					break;
				case ')':
					boolean isChildAlso = false;
					ToLNode nodoP = null;
					deepness --;
					cad = cad.substring(1);
					// A ')' with no other ')' after it closes the root. The last character of the
					// line is left out of the name. For "(A,B)C;" the text left is "C;", the root
					// is named "C" with date Fecha(1), and it is added to the graph with no
					// parents.
					if (cad.indexOf(")")==-1)
					{
						name = cad.substring(0, cad.length()-1);
						cad = "";
						nodoP = new ToLNode();
						nodoP.id = (contid ++) + "";
						nodoP.name = name;
						Vector<String> vp = new Vector<String>();
						nodoP.setIdPadres(vp);
						nodoP.setFecha(new Fecha(deepness));
						grafo.addNodo(nodoP);
					}
					else {
						
						int pos1 = cad.indexOf(")");
						int pos2 = cad.indexOf(",");
						int pos = 0;
						// An inner node's label ends at the next ')' or ',', whichever comes
						// first.
						if (pos1 >= 0 && pos2 >= 0) {
							pos = Math.min(pos1, pos2);
						}
						else {
							if (pos1 >= 0) {
								pos = pos1;
							}
							else {
								pos = pos2;
							}
						}
						
						name = cad.substring(0,pos);
						cad = cad.substring(name.length());
						// Check for branch length
						if (name.contains(":"))
						{
							// Extract branch length
							length = new Double(name.substring(name.indexOf(":")+1));
							name = name.substring(0, name.indexOf(":"));
						}
						
						nodoP = new ToLNode();
						nodoP.id = (contid ++) + "";
						nodoP.name = name;
						nodoP.deepness = deepness;
						nodoP.length = length;
						Vector<String> vp = new Vector<String>();
						nodoP.setIdPadres(vp);
						nodoP.setFecha(new Fecha(deepness));
						cont ++;
						isChildAlso = true;

					}
					// Pops every pending node exactly one level deeper than the node just closed.
					// In "(A,B)C;" the pops take B and then A, and each gets "C" as its only
					// parent and Fecha(2).
					while (children.size()>0 && children.getLast().deepness == (deepness+1))
					{
						nodo = children.getLast();
						// Si tiene la misma profundidad, le asignamos como padre
						if (nodo.deepness == (deepness+1))
						{
							Vector<String> vp = new Vector<String>();
							vp.add(nodoP.id);
							
							nodo.setIdPadres(vp);
							// Set the date
							nodo.setFecha(new Fecha(children.getLast().deepness));
							
							// Only if we have a parent defined
							if (nodoP!=null)
								nodoP.addIdHijo(nodo.id);
							// Add child to the graph if it does not exist
							if (this.grafo.getNodo(nodo.id)==null)
								grafo.addNodo(nodo);
							children.removeLast();
						}
					}
					if (isChildAlso) {
						children.add(nodoP);
					}
					break;
				case ',':
					cad = cad.substring(1);
					if (cad.charAt(0)=='(') {
						break;
					}
					char car = ',';
					// A leaf name ends at ')' when no later ',' exists or a ')' comes first. In
					// "B)C;" the name is "B".
					if (cad.indexOf(",") < 0 || cad.indexOf(")")<cad.indexOf(",")){
						car = ')';
					}
					id = contid++ + "";
					name = cad.substring(0, cad.indexOf(car));
					// Check for branch length
					if (name.contains(":"))
					{
						// Extract branch length
						length = new Double(name.substring(name.indexOf(":")+1));
						name = name.substring(0, name.indexOf(":"));
					}
					
					children.add(new ToLNode(id, name, deepness,length));
					cad = cad.substring(cad.indexOf(car));
					break;
				default:
					// Any other character would leave cad as it is and the loop would never end
					throw new Exception("Caracter inesperado en el fichero Newick: " + cad.charAt(0));
				}
			}
			System.out.println("Total number of nodes: " + cont);
			
			
			// Uses only the first root id the graph reports. addFecha starts from it with 0, then
			// resize and print run on the finished graph.
			String idRaiz = this.grafo.getIdNodosRaiz().get(0);
			ToLNode n = this.grafo.getNodo(idRaiz);
			
			n.addFecha(this.grafo, 0);
			
			this.grafo.resize();
			
			this.grafo.print();
		}
		catch (Exception e)
		{
			// Any failure, including an unexpected character, prints the stack trace, and the
			// method returns null instead of a graph.
			e.printStackTrace();
			return null;
		}
		return this.grafo;
	}

}
