package modelo.grafo;

import excepcion.ExcepcionFecha;
import excepcion.ExcepcionNodoGrafo;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;

/** Nodos de dominio para el arbol de la vida personalizado*/
public class ToLNode extends NodoGrafoFecha {

	/**
	 * name starts empty, so a node built without a name falls back to taxonomy or id in getLabel.
	 */
	public String name = "";
	public int deepness;
	public int extinct;
	public int phylesis;
	public boolean leaf;
	public boolean hasPage;
	public String ancestorWithPage;
	public int italicizeName;
	public int incompleteSubgroups;
	public boolean showAuthority;
	public boolean showAuthorityContaining;
	public boolean isNewCombination;
	public Date combinationDate;
	public String description;
	public String authority;
	public String nameComment;
	public String taxonomy = "";
	public String combinationAuthor;
	public String authDate;
	public ArrayList<String> otherNames;
	public ArrayList<Domain> domains;
	public int domainArchitectureLength;
	public double length;
	public double width = 1;
	public double confidence; 
	public int duplications = 0;
	public int speciations = 0;
	public Color color;
	
	/**Constructor 1 que invoca al constructor padre*/
	public ToLNode(){
		super();
	}
	
	/**Constructor 2 que invoca al constructor padre*/
	public ToLNode(String id, int d){
		// The parent's no-argument constructor still runs implicitly before setId, as it does in
		// constructor 3.
		setId(id);
		name = id;
		deepness = d;		
	}
	
	/**Constructor 3 que invoca al constructor padre*/
	public ToLNode(String id, int d, double l){
		setId(id);
		name = id;
		deepness = d;
		length = l;
	}
	
	/**Constructor 4 que invoca al constructor padre*/
	public ToLNode(String id, String n, int d, double l){
		super();
		setId(id);
		name = n;
		deepness = d;
		length = l;
	}

	/**Constructor 5 que invoca a su homonimo padre*/
	public ToLNode(String id, Fecha f) throws ExcepcionFecha, ExcepcionNodoGrafo{
			// name and taxonomy stay empty here, so getLabel() returns the id until one of them is
			// set.
			super(id, f);
	}
	
	/**Imprime la informacion referente al nodo*/
	public void printInfo(){
		System.out.println("--------------------------");
		System.out.println("name: "+name);
		System.out.println("id: "+id);
		System.out.println("description: "+description);
		System.out.println("--");
		System.out.println("confidence: "+confidence);
		System.out.println("length: "+length);
		System.out.println("Fecha: "+fecha.getYear());
		System.out.println("phylesis: "+phylesis);
		System.out.println("leaf: "+leaf);
		System.out.println("hasPage: "+hasPage);
		System.out.println("ancestorWithPage: "+ancestorWithPage);
		System.out.println("italicizeName: "+italicizeName);
		System.out.println("incompleteSubgroups: "+incompleteSubgroups);
		System.out.println("showAuthority: "+showAuthority);
		System.out.println("showAuthorityContaining: "+showAuthorityContaining);		
		System.out.println("isNewCombination: "+isNewCombination);
		System.out.println("combinationDate: "+combinationDate);
		System.out.println("extinct: "+extinct);
		System.out.println("--------------------------");
	}
	
	/**Devuelve la fecha del nodo*/
	public Fecha getFecha(){
		return fecha;
	}
	
	/**Establece la fecha del nodo*/
	public void setFecha(Fecha fecha){
		this.fecha = fecha;
	}

	/**Aniade la antiguedad del nodo mediante la distancia desde la raiz*/
	public void addFecha(GrafoFecha g, double l) throws ExcepcionFecha{
		// Children are dated before this node, depth first. Each child receives the distance
		// accumulated down to and including this node's length. Example: called with l = 0 on a
		// root of length 0 whose child has length 2.5 and grandchild length 1, the grandchild gets
		// 3.5. The child links must contain no cycle, or the recursion never ends.
		for (int i=0; i<getIdHijos().size(); i++){
			g.getNodo(idHijos.get(i)).addFecha(g, l+length);			
		}
		// Distances below 1 are raised to 1, so the root above gets Fecha(1). The float cast keeps
		// only about seven significant digits.
		fecha = new Fecha((float)Math.max(l+length, 1));
	}
	
	/**Recorre recursivamente los hijos del nodo*/
	public void print(GrafoFecha g){
		for (int i=0; i<getIdHijos().size(); i++){
			g.getNodo(idHijos.get(i)).print(g);			
		}
	}
	
	/**Devuelve la etiqueta del nodo: nombre y/o taxonomia, o el identificador si ambos estan vacios*/
	public String getLabel(){
		String lab = "";
		// Null and empty count alike for both fields. Example: name "A" and taxonomy "B" give
		// "A/B". If only one is set, that one is returned, and if neither is set the id is
		// returned.
		if (((name != null) && (name.length() != 0)) || ((taxonomy != null) && (taxonomy.length() != 0))) { //just to be sure.
			if (((taxonomy != null) && (taxonomy.length() != 0))) {
				if (name != null && name.length() != 0) 
					lab = name + "/" + taxonomy;
				else { //name is empty
					lab = taxonomy;
				}
			}
			else
				lab = name;
		}
		else
			lab = id;
		return lab;
	}
	
	/**Devuelve la etiqueta del nodo segun las opciones de visualizacion*/
	public String getLabel(boolean showInternal, boolean showTaxonomy, boolean showName, boolean showId){	
		// With showInternal true, every node that has children gets an empty label, whatever the
		// other flags say.
		if (showInternal == true && (getIdHijos()).size() > 0) {
				return "";
		} else {
			//if name and taxonomy are empty or aren't to be shown, show the id:
			if (!(((name != null) && (name.length() != 0)) || ((taxonomy != null) && (taxonomy.length() != 0))) || (showName == false && showTaxonomy == false)) {
				if(showId)
					return id;
				else
					return "";
			}
			if ((taxonomy != null) && (taxonomy.length() != 0)) { //taxonomy isn't null
				if (name !=null && name.length() != 0) { //name isn't null nor "".
					if (showName == false)
						return taxonomy;
					else {
						if (showTaxonomy == false) {
							return  name;
						} else {
							return  name + "/" + taxonomy;
						}
					}
				} else { //name is empty
					// With no name, showName no longer matters and only showTaxonomy decides.
					if (showTaxonomy) {
						return taxonomy;
					} else {
						return  "";
					}
				}
			} else { //Taxonomy is empty.
				    if (showName == true) {
				    	return (name);
				    }  else {
				    	return "";
				    }
			}
		}
		
	}
}
