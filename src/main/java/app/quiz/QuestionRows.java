/*
 * Holds the question bank as one fixed table of encoded strings, which QuizSession reads through
 * the shared INSTANCE and getRows; no cell is decoded here. The table has 42 rows. Rows that share
 * a first cell sit next to each other, forming five groups of 13, 11, 10, 7 and 1 rows in table
 * order, which match the theme counts QuizSession reports. A row's position in the array is the
 * number the rest of the app passes around, as in buildQuestion(row), the session's chosen list
 * and the SESSION_INDEX preference. Inserting, removing or reordering rows therefore changes which
 * question every stored number points to.
 */
package app.quiz;

/**
 * The question table. Each row has 13 text columns: theme, question, options A to D, right answer,
 * explanation, picture, premium flag, exam flag, BG and documentation page. Every column is stored
 * encoded, in the form that QuizSession decodes.
 */
public final class QuestionRows {
    /**
     * The one instance the app reads through. No constructor is declared, so Java's default public
     * one also exists, and any other instance would build its own copy of the table because rows
     * is an instance field.
     */
    public static final QuestionRows INSTANCE = new QuestionRows();

    /**
     * Cells are read by position, so a row keeps its 13 cells in the order given in the class
     * comment: index 0 theme, 1 question, 2 to 5 options A to D, 6 right answer, 7 explanation, 8
     * picture, 9 premium flag, 10 exam flag, 11 BG, 12 documentation page. Blank cells are empty
     * strings, not null, and rows that offer fewer options leave the unused option cells empty.
     * The premium cell is set in only two rows and the exam cell is empty in only two. The BG cell
     * is empty in every row, and picture and page are filled in only a few.
     */
    private final String[][] rows = {
        {"i8gaeuy", "?1knr ermi gloeurni t9e,l  wdhneeth -cturluupa re  os", "dRi", "n3iri", "wYuill", "k8cle", "9", ".1>nb /1<9dLi9r >rbi<g oiurne  9s ktrheim  pdunreth-", "gpnupr.tk_rme", "", "i", "", "ibgeelso"},
        {"i8gaeuy", "?1knr ermi gloeurni t9e,l  wdhneeth -cdurleuuabrr eotss  e", "dRi", "n3iri", "wYuill", "k8cle", "8", ".1>nb /1<9nLi9i rrgi>gbo<u ni r9e  tshkir esmt edrnbeuhe-rd", "", "", "i", "", ""},
        {"i8gaeuy", ":9s sneupr tuht  caeuryd osnlelli tm ekr", "tTou  ftuh ih tnru", "tTou  ftuh ih tsau", "", "", "9", ".9t oc esrsdeopn eult  mhecrokh wo sn un eimdiods  eifhtti r", "gcnepr.dhotnreuln_", "", "i", "", "ibgeelso"},
        {"i8gaeuy", "?Wkhreetm  elrein otdhrie ct uhpt rmuenr kes  fu", "pTaw ug ncoutnniosu p", "nTwwuud  cgunnoitsn opu", "sTiwrui hsp", "X9 n", "9", ".Thhtir utnw ui hctu nuits  ,ppuao nt", "", "", "i", "", ""},
        {"i8gaeuy", "?Wkhreetm  cruilgunaerds  doist eelnu so", "s8dlneecbk  dwiort h", "sRiipdo retnsd  iwtho", "wYuill", "d3nreibi nd iwro teh ", "9", ".9snd noesbu ldeitri di rduemn griur  imneur kh toosw  bklce", "", "", "i", "", ""},
        {"i8gaeuy", ":9s os ekfrie mw erti", "sRiipdo retnsd  lwehcoottir iv", "w8ullelciky  edn", "wYuill", "n3iri", "9", ".Rdinda uerned  lwlheo trii tveiwr tiofceesl  ksrtermo psi", "", "", "i", "", ""},
        {"i8gaeuy", "?Wkhreetm  clueloucairp so se ", "wYuill", "i8al", "", "", "9", ".Swpuilcloieyl  imreer ks", "", "", "i", "", ""},
        {"i8gaeuy", "?Wthhogcohl  mietrokhsw  mee yy rcre", "s7kerredmo nle", "sSkerfeim  wreit", "s1ksruelme triidg nde", "sPkurretm- hden", "798", ".7setrhdgoonle li,t oshewf iw uwhest isrk reenmd  roisgunleedt id", "", "", "i", "", ""},
        {"i8gaeuy", ":9s os ukartehm  cleerndo", "kYcielllbu wr iuv", "w8ullelciky  urvi", "k8cleelcbk ,, wyuill", "wYuilllliuyw ,, kbcle", "9", ".Tkhcie lsbu aitvhu bcee rwduolnleily  mseor k", "", "", "i", "", ""},
        {"i8gaeuy", ":9y bn idwi kdreenmg isro  nduitt ryeihtc ", "k9r ebml awiu lelnidy ", "y9u arbi d", "", "", "9", ".9wnu lilmiiyr gdinnec yi awlrbi csko  mker", "", "p", "", "", ""},
        {"i8gaeuy", "?Wkhriermi  loesn otdhrie ct utpsmiewr ke  uf", "tTnwouu pc uunti st npou", "iTsweub  cuutn iiss eb", "", "", "9", ".Wiidsots:  stthoi  ncuu nWi se  miikiotl  e,ts ttnhoiuopr ", "", "", "i", "", ""},
        {"i8gaeuy", ":9sno  ikersetm  cleerndo", "k8cleelcbk ,, wyuill", "wYuilllliuyw ,, kbcle", "w8ullelciky  urvi", "kYcielllbu wr iuv", "9", ".Tdhnie bi ewsutl lcieyr ddoenuerlb  mienruk  hotso wb lkec", "", "", "i", "", ""},
        {"i8gaeuy", "?Wyhrerte ct ukprmeemr kr idguniesd  edni toeslu", "sTiwrui hbplse ck", "sTiwnuu c", "X9  wyuill", "iOrniih prsi d", "9", ".9rni hotsuu liehtti di vduebneg iirn um e,rski rciehrprso iksc etlwbu ", "", "", "i", "", ""},
        {"dReaulri si hutf ", "?Tuwdu  ypiuhwti ru db uteethsW  m.iniut  dhei", "d8ruetuhb rteatrsn  ut", "t8ruutph  utta rn", "sTphuit sf eisntui r", "gNnuoth", "9", ".5tercuhp  tuatr ntsr utpu  sssteepr byuiehrtd  den", "", "", "i", "", "sriilg"},
        {"dReaulri si hutf ", ":9t spaumw itr1  b.uiestr asuici sg neonsustuhricr  eu nniu  uind oost sd rsetuebr", "y3eowv i", "dKiiiipps  odtnse  ciusar", "", "", "9", ".Tyheiw  bsuievto gt hiedto sh edsr etuhbir euttsh isrt ou n", "", "", "i", "", ""},
        {"dReaulri si hutf ", "?Wfhuo crhe ivlics spiilisk  mtaesutb  er ipwu", "l9i ssseiovl ogn", "d9n evmimsusci lr indunta ", "t9o  bguneotk eutvri", "s9t ivni shstiolw  fgonsoh", "698", ".9s lpiuswsiirv  bduiettc okritispisr  cdlniee rg nuofh ssoefo l,ogn", "", "", "i", "", ""},
        {"dReaulri si hutf ", ":9tns aumv itretuebk ogn", "sKiikiept rcilviue rt ou ft etuhbi ", "sStusaenldb  ftorvuih s", "", "", "9", ".Tyheiw  uivhitr tfeuk otnagu  vsipsisiikl  seylew", "", "", "i", "", ""},
        {"dReaulri si hutf ", ":Osnnie ismh unrrtu hb liehstt  nu", "d1r eeumb rteatrsn ountg ", "t1r uepm  utta rgnno", "n1r ietms eg ugon", "d1n edtus rniudtn a", "9", ".Odnrie usbhruertts  bulte sits:r a1u ce my me lgtnior", "", "", "i", "", ""},
        {"dReaulri si hutf ", ":Tnweui ms hsutrste lb", "d1r eeumb rteatrsn ountg ", "t1r uepm  utta rgnno", "", "", "8", ".Ttwruu ps huutr ti sbrlaeusct sy:m  1g neomr ietl", "", "", "i", "", ""},
        {"dReaulri si hutf ", ":9stw unhosg hyte we  rpiudwniar  tbeu", "t9h gmoels tdhei", "sStohdgiol", "t9h gsotlinr", "t9h gyoill lgunwo hfsle", "798", ".9t hpguowlinrr ibtuse te  sdhnuew ss teh gmoelsitdhoise d, tlhog", "", "", "i", "", ""},
        {"dReaulri si hutf ", "?Wthhegto lciudlousa rd roesu btrheit s", "n3iri", "dRi", "iWtho", "wYuill", "9", ".Sdtierr bsuoe rtdr uops  ,gnrii", "", "", "i", "", ""},
        {"dReaulri si hutf ", ":1pni iek  n,elrirnunwe hc", "iTduo st hdir esutber", "iTduo st htir up", "i1lnd dtohmi ", "", "9", ".Kiifieps  esso  nsiee rl itnun ethhci  ishtte rfbuu eirgdd i", "", "", "i", "", ""},
        {"dReaulri si hutf ", ":Tnheriimi  ssthsuerltb ", "t1r uepm  utta rgnno", "n1r ietms eg ugon", "i1n oegmn is tyump pgon", "", "8", ".Tnhuroisil asphuurrpt  nbrlietsstes :g n1o teemr iup", "", "", "i", "", ""},
        {"dReaulri si hutf ", ":4noeviim  sihruurmt  rbul esst", "r1e idluca bgtn otphieitk  yiurae ", "d1r eeumb rteatrsn ountg ", "", "", "9", ".4roeviil cu rg nmoupriii ks hiurret  aeunyd  treehpto dt bbalueds trsu:  s1n udout nniuttn oa nrdaiurys tden", "", "", "i", "", ""},
        {"ySteif", "?Wrhiehtt emiaws th gyauuar  wnioe rk cwihdi nn ug ugon", "t9i klcoefji", "sSiasnsgel", "", "", "9", ".9i dloosf iijhetc kriitv uk iuigp sa uyyu af oe ftleu", "", "", "i", "", "istiocra"},
        {"ySteif", "?Stusmrioufn iu df ealulys  uudv itrebhuWe r.d", "mSihhuta tt ee ntdn opu", "yTuharbuiwf oel ", "w3uul ib", "pSap idi", "89", ".Kiicinpu  tthei my uoanb isfooglh te,  wpuurohntt ,d ne", "", "", "i", "", ""},
        {"ySteif", "?Wyheodc hy bf ltesriib  onsi is", "iOkruemnsg i", "i9r erlifd  dhne", "", "", "9", ".Otrhegnogliy esdm unkoi  tsshiubw s", "", "", "i", "", ""},
        {"ySteif", ":8kicfiuhrci  aluiye v,ogn", "tTsheic iwriueft hri", "lTihaif ", "rTehiig  syetfi", "lTlhaih  ciuhltu afru ", "798", ".7rheiicgk  ytthiif efsu riihcte sdtn,e  tlhiia f", "", "", "i", "", ""},
        {"ySteif", "?Wihreotf  floiraif  iex tnoun giasoas haiury  du", "rPiudw", "rWiet", "", "", "9", ".Nmievuifr  rtuh rruiwd wwuept iirs au n: lbiaarfn ogn", "", "", "", "", ""},
        {"ySteif", ":9s nfeaiiml  ysembi liln oognn it hi", "g9noort roett sb iifru", "iSctneur tt et hiin oign", "h7cltueshi  yirvi", "kLcoighhct  uet  mhect", "9", ".4ianiolg nvie piuhatr  gcneont riextpsl uidriu:f ivbi nittoel", "", "", "i", "", ""},
        {"ySteif", "?Wuhde td rduuci sl ltohki ", "lSlteufp sa utyh if oi nigno", "lLiuichkws  ith", "", "", "9", ".Tfhfiu  knowlulr hctu rsdo  smtluiphs  ithhti  fion gion", "", "p", "i", "", ""},
        {"ySteif", ":4slneegi m9  )(iwahlobt id ne", "d6ioivpisr  wduulwsn ,t ek iriepi lc", "t1u lnoipi de ", "", "", "9", ".4dlieigp s9 :w udlosv itre  druewinl,c  kliliipw ", "gfnlpe.ge_", "", "i", "", ""},
        {"ySteif", "?Wthhogcohn  ftlee rtis iobs  nsii", "i9r erlifd  dhne", "iOkruemnsg i", "", "", "9", ".9t hrgiodl yfelde rriu fs hsuow si kbuimsst  iognn etrhui  ;dker", "", "", "i", "", ""},
        {"ySteif", "?Wtheeutb  giihtts  fwue ttiaru ", "p9m abpe oilgilro bu re ", "r9i dfni", "k9u ubhu et", "", "9", ".9d rbeeuoblei rs iumru ce  tbeohltg ir iptaemwp  irhitm usvi", "", "", "i", "", ""},
        {"N7SR9R  4R2eVd ou", "?Wlhioncnhe hVc2 4g ncohlelnenci ld noes  stshiir tdso", "DI", "JC", "HC", "A", "9", ".7ghneonlnlielc  IdDn eo sy tkiifpets  f,usrs idrots", "", "", "i", "", "fvh"},
        {"N7SR9R  4R2eVd ou", "?Wlhloecch  swsuirrdt ssotde ret s", "yMeedy", "nPeepn-", "iStiocra", "u2lil", "9", ".Mlelyedce ys,s isretosdo dt her isit rteotmsi s,", "", "", "i", "", ""},
        {"N7SR9R  4R2eVd ou", ":Preunf- pdeins ao s", "i9gne sasrigmi nt", "r3irgenveid  etnndi noomm", "i9g ewsiseitmh ir", "", "9", ".Psesni-rptesno ds oeg nneelhst  esns ialr g,iingte smsi", "", "", "i", "", ""},
        {"N7SR9R  4R2eVd ou", ":Tshdin i6sS 7n udtotsatbr iss", "1TShMiM  btue", "dTihkin oplu ssoot oSuPn3  oef ", "t9r uwpiiert hri", "cMoas", "89", ".9n u6oSt7o seulpi rStP 3s iinhdts  dtnhei  1MSM", "", "", "i", "", ""},
        {"N7SR9R  4R2eVd ou", "?Wihsoac h7 Sc6h esninuidl ", "JC", "DI", "", "", "9", ".6JoCg oltienln eshicl incut osvnia rc eglnlo", "", "", "i", "", ""},
        {"N7SR9R  4R2eVd ou", ":Ssiiccanraoutnin e", "i9g essesfiimt y", "s9s idrots", "", "", "9", ".Siigceasrsoitmi  yptriifceisd irsi het eniewv orgue tnou", "", "", "i", "", ""},
        {"N7SR9R  4R2eVd ou", "?Wyhfeott ndiudios  1eSnM M", "n9u ostte", "l9i ncnhe", "", "", "9", ".Tnhuio tMeMtSs1  uoosd etrh ie  nfoun ir-idbomgaont ", "", "", "i", "", ""},
        {"rWiihet", "?Wihcenta udnunies  yel lfeealslao nrgi tbiemru", "rWiuhrtseii w", "r8iihttteiirw ", "iNgun ech", "", "9", ".9n ofeerl ldonneg  dpnroiws ssagrnio rabs ayell", "", "", "i", "", "umiit"}
    };

    /**
     * Hands out the table itself, not a copy. Every caller going through INSTANCE therefore shares
     * the same row arrays, and a write to any cell would be seen by all of them and by every later
     * session in the process.
     */
    public final String[][] getRows() {
        return rows;
    }
}
